// Small working replacement for Brigadier's CommandSyntaxException (not Brigadier).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
