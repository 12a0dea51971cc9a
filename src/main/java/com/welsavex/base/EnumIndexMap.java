/*
 * Holds a table that maps each LiteMessage.Operation constant to a case number from 1 to 7. Each
 * entry sits at the index given by the constant minus one. The table is filled once, in the static
 * initializer.
 */
package com.welsavex.base;

// Switch table for the LiteMessage.Operation constants.
final class EnumIndexMap {
    /**
     * Sized from LiteMessage.Operation.values(); any slot that is never assigned keeps the default
     * 0.
     */
    static final int[] enumIndex = new int[LiteMessage.Operation.values().length];

    static {
        // Each assignment has its own try block, so a NoSuchFieldError for one missing constant
        // leaves that slot at 0 and still fills the rest.
        try {
            enumIndex[LiteMessage.Operation.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            enumIndex[LiteMessage.Operation.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            enumIndex[LiteMessage.Operation.BUILD_INFO - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            enumIndex[LiteMessage.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            enumIndex[LiteMessage.Operation.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            enumIndex[LiteMessage.Operation.GET_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            enumIndex[LiteMessage.Operation.SET_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
