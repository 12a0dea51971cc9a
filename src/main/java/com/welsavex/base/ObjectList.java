/*
 * Growable list of Node elements that is itself a Node and starts with room for four.
 */
package com.welsavex.base;

import java.util.Arrays;

public class ObjectList extends Node {
    protected Node[] elements;
    protected int count;

    public ObjectList() {
        this.elements = new Node[4];
        this.count = 0;
    }

    public final void add(Node element) {
        // Doubles capacity when full; for example, the fifth add copies the 4 slots into an 8-slot
        // array.
        if (this.count + 1 > this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, this.elements.length * 2);
        }

        this.elements[this.count] = element;
        ++this.count;
    }

    public final void clear() {
        // Resets only count, so earlier references stay in the array until later adds overwrite
        // them.
        this.count = 0;
    }
}
