#!/usr/bin/env python3
"""Writes data/theabyss/structure/rift_of_sins.nbt, the island RiftOfSins.ensureStructure places at (0, 100, 0).

A gzip'd NBT structure file (1.21.1: size, palette, blocks, entities, DataVersion). The landing floor of dark
stone (template y 0) spans x 0..31, z 0..15 under the players' landing spot (28.5, 101, 7.5); a stone brick dais
(template y 9) over x 0..7, z 3..11 carries the Rift Nightblade (3.5, 110, 7.5) and the throne spot.
Run from the repository root: python3 006_theabyss/src/test/resources/structure/rift_of_sins.py
"""
import gzip
import struct

OUT = "006_theabyss/src/main/resources/data/theabyss/structure/rift_of_sins.nbt"


def name(s):
    b = s.encode("utf-8")
    return struct.pack(">H", len(b)) + b


def payload(kind, value):
    if kind == 3:
        return struct.pack(">i", value)
    if kind == 8:
        return name(value)
    if kind == 9:
        element, items = value
        return struct.pack(">bi", element if items else 0, len(items)) + b"".join(payload(element, v) for v in items)
    if kind == 10:
        return b"".join(struct.pack(">b", k) + name(key) + payload(k, v) for key, (k, v) in value.items()) + b"\0"
    raise ValueError(kind)


def ints(*values):
    return (9, (3, list(values)))


palette = [{"Name": (8, "theabyss:dark_stone")}, {"Name": (8, "theabyss:stone_brick")}]
blocks = [{"pos": ints(x, 0, z), "state": (3, 0)} for x in range(32) for z in range(16)]
blocks += [{"pos": ints(x, 9, z), "state": (3, 1)} for x in range(8) for z in range(3, 12)]
root = {
    "size": ints(32, 10, 16),
    "palette": (9, (10, palette)),
    "blocks": (9, (10, blocks)),
    "entities": (9, (10, [])),
    "DataVersion": (3, 3955),
}
with open(OUT, "wb") as f:
    f.write(gzip.compress(struct.pack(">b", 10) + name("") + payload(10, root), mtime=0))
