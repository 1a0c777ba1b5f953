// Stand-in for Mojang's authlib's PropertyMap: only what this mod calls.
package com.mojang.authlib.properties;

public class PropertyMap {
}
