// Stand-in for Brigadier's built-in errors: the reader, range and dispatcher failures.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Only the integer, double, bool, quote, symbol and dispatcher errors exist in this stub;
 * Brigadier's float, long, double-range, literal-incorrect, expected-bool and invalid-escape
 * errors have no getter here.
 */
public class BuiltInExceptions {
    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(value -> new LiteralMessage(String.format(format, value)));
    }

    private static Dynamic2CommandExceptionType dynamic2(String format) {
        return new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage(String.format(format, a, b)));
    }

    private static final Dynamic2CommandExceptionType INTEGER_TOO_SMALL = dynamic2("Integer must not be less than %2$s, found %1$s");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_BIG = dynamic2("Integer must not be more than %2$s, found %1$s");
    private static final SimpleCommandExceptionType EXPECTED_INT = simple("Expected integer");
    private static final DynamicCommandExceptionType INVALID_INT = dynamic("Invalid integer '%s'");
    private static final SimpleCommandExceptionType EXPECTED_DOUBLE = simple("Expected double");
    private static final DynamicCommandExceptionType INVALID_DOUBLE = dynamic("Invalid double '%s'");
    private static final DynamicCommandExceptionType INVALID_BOOL = dynamic("Invalid bool, expected true or false but found '%s'");
    private static final SimpleCommandExceptionType EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    private static final DynamicCommandExceptionType EXPECTED_SYMBOL = dynamic("Expected '%s'");
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = simple("Unknown command");
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = simple("Expected whitespace to end one argument, but found trailing data");

    public Dynamic2CommandExceptionType integerTooLow() {
        return INTEGER_TOO_SMALL;
    }

    public Dynamic2CommandExceptionType integerTooHigh() {
        return INTEGER_TOO_BIG;
    }

    public SimpleCommandExceptionType readerExpectedInt() {
        return EXPECTED_INT;
    }

    public DynamicCommandExceptionType readerInvalidInt() {
        return INVALID_INT;
    }

    public SimpleCommandExceptionType readerExpectedDouble() {
        return EXPECTED_DOUBLE;
    }

    public DynamicCommandExceptionType readerInvalidDouble() {
        return INVALID_DOUBLE;
    }

    public DynamicCommandExceptionType readerInvalidBool() {
        return INVALID_BOOL;
    }

    public SimpleCommandExceptionType readerExpectedStartOfQuote() {
        return EXPECTED_START_OF_QUOTE;
    }

    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return EXPECTED_END_OF_QUOTE;
    }

    public DynamicCommandExceptionType readerExpectedSymbol() {
        return EXPECTED_SYMBOL;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return UNKNOWN_COMMAND;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return UNKNOWN_ARGUMENT;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return EXPECTED_SEPARATOR;
    }
}
