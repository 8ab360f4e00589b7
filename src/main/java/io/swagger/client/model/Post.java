/*
 * A blog post read from JSON, with a default and a Spanish title and content, a thumbnail, a
 * creation time and an author Usuario. The fields are filled by the converter, and only getters
 * are exposed.
 */
package io.swagger.client.model;

import org.joda.time.DateTime;

/**
 * A blog post. Natural order is newest dataHoraCriacao first.
 */
public class Post implements Comparable<Post> {

    private String titulo;
    private String tituloSpanish;
    private String conteudo;
    private String conteudoSpanish;
    private String thumbnail;
    private DateTime dataHoraCriacao;
    private Usuario usuario;

    public String getTitulo() {
        return titulo;
    }

    public String getTituloSpanish() {
        return tituloSpanish;
    }

    public String getConteudo() {
        return conteudo;
    }

    public String getConteudoSpanish() {
        return conteudoSpanish;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public DateTime getDataHoraCriacao() {
        return dataHoraCriacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    @Override
    public int compareTo(Post other) {
        // Uses the same reversed comparison as Mensagem, so the later dataHoraCriacao sorts first.
        return other.getDataHoraCriacao().compareTo(dataHoraCriacao);
    }
}
