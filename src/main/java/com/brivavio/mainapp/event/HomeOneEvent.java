/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.brivavio.mainapp.event;

public class HomeOneEvent {
}
