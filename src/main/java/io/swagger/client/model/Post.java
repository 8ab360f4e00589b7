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

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTituloSpanish() {
        return tituloSpanish;
    }

    public void setTituloSpanish(String tituloSpanish) {
        this.tituloSpanish = tituloSpanish;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public String getConteudoSpanish() {
        return conteudoSpanish;
    }

    public void setConteudoSpanish(String conteudoSpanish) {
        this.conteudoSpanish = conteudoSpanish;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public DateTime getDataHoraCriacao() {
        return dataHoraCriacao;
    }

    public void setDataHoraCriacao(DateTime dataHoraCriacao) {
        this.dataHoraCriacao = dataHoraCriacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public int compareTo(Post other) {
        return other.getDataHoraCriacao().compareTo(dataHoraCriacao);
    }
}
