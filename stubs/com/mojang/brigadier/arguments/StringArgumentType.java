// Stand-in for Brigadier (stubs/): a quoted string, or an unquoted word of 0-9 A-Z a-z _ - . +
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Backslash escapes in quotes are not read here. Brigadier's quoted strings accept \" and
        // \\.
        if (word.startsWith("\"")) {
            if (word.indexOf('"', 1) != word.length() - 1)
                throw new CommandSyntaxException("Unclosed quoted string: " + word);
            return word.substring(1, word.length() - 1);
        }
        if (!word.matches("[0-9A-Za-z_.+-]+"))
            throw new CommandSyntaxException("Invalid unquoted string, quote it: " + word);
        return word;
    }
}
