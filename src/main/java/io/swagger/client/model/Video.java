/*
 * A video read from the videos endpoint, with default and Spanish values for its name and
 * nomeDoPregador, plus a description, the video URL, a thumbnail and the recording time. The
 * fields are filled from JSON, and only getters are exposed.
 */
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

    public String getNomeSpanish() {
        return nomeSpanish;
    }

    public String getNomeDoPregador() {
        return nomeDoPregador;
    }

    public String getNomeDoPregadorSpanish() {
        return nomeDoPregadorSpanish;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public DateTime getRecordDate() {
        return recordDate;
    }

    @Override
    public int compareTo(Video other) {
        // Compares the other video's recordDate with this one's, which reverses the usual DateTime
        // order so the newest recording sorts first.
        return other.getRecordDate().compareTo(recordDate);
    }
}
