// Stand-in for Brigadier's SimpleCommandExceptionType (stubs/): a fixed error message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/**
 * Takes a plain String here; Brigadier's takes a Message.
 */
public class SimpleCommandExceptionType {
    private final String message;

    public SimpleCommandExceptionType(String message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(message);
    }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }
}
