// Stand-in for Brigadier (stubs/): a decimal number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {

    private final double minimum, maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    /**
     * Brigadier's parse reads from a StringReader. Here it takes one whole space-split word.
     */
    @Override
    public Double parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?[0-9]*\\.?[0-9]+"))
            throw new CommandSyntaxException("Expected a number, found: " + word);
        double value = Double.parseDouble(word);
        if (value < minimum || value > maximum)
            throw new CommandSyntaxException("Number " + word + " is outside " + minimum + " to " + maximum);
        return value;
    }
}
