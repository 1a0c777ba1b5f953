// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses typed lines against it and runs them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return (LiteralCommandNode<S>) root.getChild(build.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs the command the line parsed to. A line that did not parse to its end fails with the
     * error of the deepest node that could not read it (or "Unknown command" when no first word
     * matched, "Incorrect argument" otherwise); a line that ends on a node with no command fails
     * as an unknown or incomplete command.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        CommandContext<S> context = parse.getContext();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1)
                throw parse.getExceptions().values().iterator().next();
            if (!context.hasNodes())
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        }
        if (context.getCommand() == null)
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        Walk<S> best = walk(root, new StringReader(command), source, new Walk<>(command.getCursor()));
        StringReader reader = new StringReader(command);
        reader.setCursor(best.cursor);
        Command<S> run = best.nodes.isEmpty() ? null : best.nodes.get(best.nodes.size() - 1).getCommand();
        CommandContext<S> context = new CommandContext<>(source, command.getString(), best.arguments, run, root, best.nodes);
        return new ParseResults<>(context, reader, best.errors);
    }

    /** One path through the tree: its nodes, arguments, where it stopped and the errors met just below it. */
    private static final class Walk<S> {
        final List<CommandNode<S>> nodes = new ArrayList<>();
        final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
        final Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        int cursor;

        Walk(int cursor) {
            this.cursor = cursor;
        }

        Walk<S> then(CommandNode<S> node, int start, int end, Object value) {
            Walk<S> next = new Walk<>(end);
            next.nodes.addAll(nodes);
            next.arguments.putAll(arguments);
            next.nodes.add(node);
            if (node instanceof ArgumentCommandNode)
                next.arguments.put(node.getName(), new ParsedArgument<>(start, end, value));
            return next;
        }
    }

    /**
     * The children worth trying at the cursor: the literal named by the next word if there is one,
     * otherwise every argument child. Children the source may not use are left out.
     */
    private List<CommandNode<S>> relevant(CommandNode<S> node, StringReader reader, S source) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        CommandNode<S> literal = node.getChild(word);
        List<CommandNode<S>> relevant = new ArrayList<>();
        if (literal instanceof LiteralCommandNode) {
            if (literal.canUse(source))
                relevant.add(literal);
            return relevant;
        }
        for (CommandNode<S> child : node.getChildren())
            if (!(child instanceof LiteralCommandNode) && child.canUse(source))
                relevant.add(child);
        return relevant;
    }

    /**
     * Tries each usable child at the cursor and keeps the path that read furthest. A matching
     * literal shuts out the argument siblings.
     */
    private Walk<S> walk(CommandNode<S> node, StringReader reader, S source, Walk<S> sofar) {
        int start = reader.getCursor();
        if (!reader.canRead())
            return sofar;
        Walk<S> best = sofar;
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        for (CommandNode<S> child : relevant(node, reader, source)) {
            StringReader r = new StringReader(reader);
            try {
                Object value = child.parse(r);
                if (r.canRead() && r.peek() != ' ')
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(r);
                Walk<S> next = sofar.then(child, start, r.getCursor(), value);
                if (r.canRead()) {
                    r.skip();
                    if (child.getChildren().isEmpty() || !r.canRead()) {
                        // A trailing space or words after a leaf: the line stops after this node.
                        next.cursor = r.getCursor() - 1;
                    } else {
                        next = walk(child, r, source, next);
                    }
                }
                if (best == sofar || next.cursor > best.cursor || next.cursor == best.cursor && next.errors.isEmpty() && !best.errors.isEmpty())
                    best = next;
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
            }
        }
        if (best == sofar) {
            Walk<S> failed = new Walk<>(start);
            failed.nodes.addAll(sofar.nodes);
            failed.arguments.putAll(sofar.arguments);
            failed.errors.putAll(errors);
            return failed;
        }
        return best;
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getContext().getInput().length());
    }

    /**
     * Suggests for the word that ends at the cursor: the line before that word is parsed again,
     * and each usable child of the node it reached lists its completions.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        String full = parse.getContext().getInput().substring(0, cursor);
        S source = parse.getContext().getSource();
        int wordStart = full.lastIndexOf(' ') + 1;
        CommandNode<S> parent = root;
        CommandContext<S> context = parse.getContext();
        if (wordStart > 0) {
            ParseResults<S> before = parse(full.substring(0, wordStart - 1), source);
            if (before.getReader().canRead() || !before.getContext().hasNodes())
                return Suggestions.empty();
            List<CommandNode<S>> nodes = before.getContext().getNodes();
            parent = nodes.get(nodes.size() - 1);
            context = before.getContext();
        }
        List<Suggestions> found = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source))
                continue;
            try {
                found.add(child.listSuggestions(context, new SuggestionsBuilder(full, wordStart)).join());
            } catch (CommandSyntaxException e) {
                // A provider that cannot suggest adds nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(full, found));
    }
}
