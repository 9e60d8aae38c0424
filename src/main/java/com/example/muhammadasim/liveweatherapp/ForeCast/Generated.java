/*
 * Declares an empty annotation type visible only within this package.
 */
package com.example.muhammadasim.liveweatherapp.ForeCast;

@interface Generated {
}
