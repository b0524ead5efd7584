// Stand-in for Mojang's RenderSystem (stubs/): nothing is rendered, so the shader colour is not kept.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
        // nothing is drawn, so there is nothing to tint
    }
}
