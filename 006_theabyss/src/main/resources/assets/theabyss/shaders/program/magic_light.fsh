#version 150

uniform sampler2D DiffuseSampler;
uniform float GameTime;
uniform ivec3 CameraBlockPos;
uniform vec3 CameraOffset;
uniform float DepthFar;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    fragColor = texture(DiffuseSampler, texCoord);
}
