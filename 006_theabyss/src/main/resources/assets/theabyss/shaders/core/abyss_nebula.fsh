#version 150

uniform vec4 ColorModulator;
uniform vec4 Eclipse;
uniform vec2 SkyFlags;

out vec4 fragColor;

void main() {
    fragColor = ColorModulator;
}
