#version 150

uniform vec4 ColorModulator;
uniform float SkyRenderDistance;

out vec4 fragColor;

void main() {
    fragColor = ColorModulator;
}
