/*
 * Holds one fixed contact email, exposed only through the shared CONTACT instance.
 */
package com.welsavex.base;

public class DeveloperContact {
    public static final DeveloperContact CONTACT = new DeveloperContact("developer@mail.example");
    public final String email;

    private DeveloperContact(String email) {
        this.email = email;
    }
}
