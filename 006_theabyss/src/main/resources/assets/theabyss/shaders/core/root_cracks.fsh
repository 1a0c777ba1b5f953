#version 150

uniform vec4 ColorModulator;
uniform int Pass;
uniform vec3 CrackOffset;
uniform vec3 ViewOffset;
in vec4 vertexColor;

out vec4 fragColor;

void main() {
    fragColor = ColorModulator * vertexColor;
}
