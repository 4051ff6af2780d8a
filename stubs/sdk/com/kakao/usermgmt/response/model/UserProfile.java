/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * The Kakao account of an open session; a test makes one and opens a session with it
 * (Session.getCurrentSession().open(userProfile)).
 */
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;
    private final String email;
    private final String thumbnailImagePath;

    public UserProfile(long id, String email, String thumbnailImagePath) {
        this.id = id;
        this.email = email;
        this.thumbnailImagePath = thumbnailImagePath;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    @Override
    public String toString() {
        return "UserProfile{id=" + id + ", email=" + email + "}";
    }
}
