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

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public DateTime getDataHoraCriacao() {
        return dataHoraCriacao;
    }

    public void setDataHoraCriacao(DateTime dataHoraCriacao) {
        this.dataHoraCriacao = dataHoraCriacao;
    }

    @Override
    public int compareTo(Mensagem other) {
        return other.getDataHoraCriacao().compareTo(dataHoraCriacao);
    }
}
