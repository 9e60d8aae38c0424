/*
 * Holds one package-private String field, message, initialised to fixed text.
 */
package com.example.muhammadasim.liveweatherapp;

public class avien {
    String message="why are you so serious because in not in the prob";
}
