// Stand-in for Brigadier (stubs/): a node that reads a named argument of a type.
package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    @Override
    public boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
        // A bad word throws at once. Brigadier instead tries the other sibling nodes.
        arguments.put(name, type.parse(word));
        return true;
    }
}
