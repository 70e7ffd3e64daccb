// Stand-in for the game's RenderPipeline: how a draw is rendered.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
