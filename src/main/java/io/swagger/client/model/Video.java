package io.swagger.client.model;

import org.joda.time.DateTime;

/**
 * A recorded conference video. Natural order is newest recordDate first.
 */
public class Video implements Comparable<Video> {

    private String nome;
    private String nomeSpanish;
    private String nomeDoPregador;
    private String nomeDoPregadorSpanish;
    private String descricao;
    private String url;
    private String thumbnail;
    private DateTime recordDate;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeSpanish() {
        return nomeSpanish;
    }

    public void setNomeSpanish(String nomeSpanish) {
        this.nomeSpanish = nomeSpanish;
    }

    public String getNomeDoPregador() {
        return nomeDoPregador;
    }

    public void setNomeDoPregador(String nomeDoPregador) {
        this.nomeDoPregador = nomeDoPregador;
    }

    public String getNomeDoPregadorSpanish() {
        return nomeDoPregadorSpanish;
    }

    public void setNomeDoPregadorSpanish(String nomeDoPregadorSpanish) {
        this.nomeDoPregadorSpanish = nomeDoPregadorSpanish;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public DateTime getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(DateTime recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public int compareTo(Video other) {
        return other.getRecordDate().compareTo(recordDate);
    }
}
