/*
 * An empty class with no fields or methods.
 */
package com.garbebex.gpep.gpunpack.bean;

public class KeyType {
}
