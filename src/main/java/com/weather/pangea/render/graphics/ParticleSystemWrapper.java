package com.weather.pangea.render.graphics;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

/**
 * Wraps a particle system, providing easy control of aspects of the particle system.
 */
class ParticleSystemWrapper {
    private final ParticleGenerator generator;
    private final ParticleStyler styler;
    private final ParticleUpdater updater;
    private final Windstream windstream;
    /**
     * Starts false. The flag is only recorded here; draw does not consult it.
     */
    private boolean enabled;

    /**
     * Constructs a new instance and loads a particle system configured from the given {@code configXml}.
     *
     * @param configXml This path to the asset containing the XML configuration of the particle system. Must not be
     *                  {@code null}.
     * @param graphicsRenderer The {@link Renderer} to use to create the particle system. Must not be {@code null}.
     */
    ParticleSystemWrapper(String configXml, Renderer graphicsRenderer, ConfigExtractor configExtractor) {
        Preconditions.checkNotNull(configXml, "particleConfigAsset cannot be null");
        Preconditions.checkNotNull(graphicsRenderer, "graphicsRenderer cannot be null");

        // The generator, styler and updater all share this one windstream, so commands from any of
        // them reach the same particle system.
        this.windstream = graphicsRenderer.createParticleSystemWithXML(configXml);
        // configExtractor is not checked here. Both the generator and the updater read from it in
        // their constructors, so a null value fails there.
        this.generator = new ParticleGenerator(windstream, configExtractor);
        this.styler = new ParticleStyler(windstream);
        this.updater = new ParticleUpdater(windstream, configExtractor);
    }

    /**
     * Gets the generator used to configure the production of particles in the particle system.
     *
     * @return The {@link ParticleGenerator} used to update how particles are produced.
     */
    ParticleGenerator getGenerator() {
        return generator;
    }

    /**
     * Gets the styler used to configure the appearance of particles in the system.
     *
     * @return The {@link ParticleStyler} used to update particle appearance.
     */
    ParticleStyler getStyler() {
        return styler;
    }

    /**
     * Gets the updater used to configure the updating of particles in the system.
     *
     * @return The {@link ParticleUpdater} used to update particles.
     */
    ParticleUpdater getUpdater() {
        return updater;
    }

    /**
     * Destroys the underlying particle system.
     */
    void destroy() {
        // The helpers keep their reference to the destroyed windstream, so they must not be used
        // afterwards.
        windstream.destroy();
    }

    /**
     * Marks the particle system as enabled.
     */
    void enable() {
        enabled = true;
    }

    /**
     * Marks the particle system as disabled.
     */
    void disable() {
        enabled = false;
    }

    /**
     * Tells the caller whether this wrapper is enabled or not.
     */
    boolean isEnabled() {
        return enabled;
    }

    /**
     * Draws the underlying windstream.
     *
     * @param commandQueue The command queue to add the draw windstream to.
     */
    void draw(RendererCommandQueue commandQueue, Camera camera) {
        // Draws regardless of isEnabled; callers are expected to check the flag themselves.
        windstream.draw(commandQueue, camera);
    }

}
