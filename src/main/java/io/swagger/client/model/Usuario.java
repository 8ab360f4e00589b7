/*
 * Author data nested in a Post: name, description and profile image, filled from JSON and exposed
 * only through getters.
 */
package io.swagger.client.model;

/**
 * The author of a post.
 */
public class Usuario {

    private String nome;
    private String descricao;
    private String profileImage;

    public String getNome() {
        return nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
