/*
 * A message that Gson fills from the API's JSON; only getters are exposed.
 */
package io.swagger.client.model;

import org.joda.time.DateTime;

/**
 * A message sent to the conference's public. Natural order is newest dataHoraCriacao first.
 */
public class Mensagem implements Comparable<Mensagem> {

    private String titulo;
    private String conteudo;
    private DateTime dataHoraCriacao;

    public String getTitulo() {
        return titulo;
    }

    public String getConteudo() {
        return conteudo;
    }

    public DateTime getDataHoraCriacao() {
        return dataHoraCriacao;
    }

    @Override
    public int compareTo(Mensagem other) {
        // The operands are swapped to reverse the order: a 10:00 message compared with a 09:00 one
        // gives a negative result, so the newer message sorts first.
        return other.getDataHoraCriacao().compareTo(dataHoraCriacao);
    }
}
