// Stand-in for Minecraft's JsonHelper / GsonHelper (class_3518): typed reads from Gson trees, failing with
// JsonSyntaxException as the game does.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

public class class_3518 {
    private static JsonElement member(JsonObject object, String name) {
        // Every missing member gets this one message in this stub; the game's messages name the
        // kind it expected, such as a JsonObject or a string.
        if (!object.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find a value");
        return object.get(name);
    }

    public static JsonObject method_15296(JsonObject object, String name) {
        JsonElement e = member(object, name);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    public static JsonObject method_15281(JsonObject object, String name, JsonObject defaultValue) {
        return object.has(name) ? method_15296(object, name) : defaultValue;
    }

    public static JsonArray method_15261(JsonObject object, String name) {
        JsonElement e = member(object, name);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    public static String method_15265(JsonObject object, String name) {
        JsonElement e = member(object, name);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
        return e.getAsString();
    }

    public static float method_15269(JsonElement element, String name) {
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + element);
        }
        return element.getAsFloat();
    }

    public static float method_15259(JsonObject object, String name) {
        return method_15269(member(object, name), name);
    }

    public static float method_15277(JsonObject object, String name, float defaultValue) {
        return object.has(name) ? method_15259(object, name) : defaultValue;
    }

    public static int method_15282(JsonObject object, String name, int defaultValue) {
        if (!object.has(name)) return defaultValue;
        JsonElement e = object.get(name);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + e);
        return e.getAsInt();
    }

    public static boolean method_15258(JsonObject object, String name, boolean defaultValue) {
        if (!object.has(name)) return defaultValue;
        JsonElement e = object.get(name);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + e);
        return e.getAsBoolean();
    }

    public static JsonObject method_15255(Reader reader) {
        JsonElement e = JsonParser.parseReader(reader);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected a JSON object, was " + e);
        return e.getAsJsonObject();
    }
}
