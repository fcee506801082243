/*
 * Holds one address ID, set once in the constructor.
 */
package com.welrefen.app.api.model;

public class ApiUserAddressDefault {
    //id	是	地址ID
    private String id;

    public ApiUserAddressDefault(String id) {
        this.id = id;
    }

}
