package com.weather.pangea.layer.data;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.animation.TimeProvider;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.EarlierTimeRequestGenerator;
import com.weather.pangea.layer.FallbackRequestGenerator;
import com.weather.pangea.layer.IdentityRequestTimesFilterer;
import com.weather.pangea.layer.LaterTimeRequestGenerator;
import com.weather.pangea.layer.v1.Layer;
import com.weather.pangea.layer.RequestTimesFilterer;
import com.weather.pangea.layer.internal.AdjustableTimer;
import com.weather.pangea.layer.internal.NearestTimeRequestGenerator;
import com.weather.pangea.layer.internal.ProductInfoRefresher;
import com.weather.pangea.layer.internal.ProductSettings;
import com.weather.pangea.layer.internal.ProductTypeGroup;
import com.weather.pangea.layer.internal.RequestGenerator;
import com.weather.pangea.layer.internal.SlidableRange;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.Renderer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link Layer} builder which takes a {@link DataProvider}.
 */
public abstract class AbstractDataLayerBuilder<RendererT extends Renderer, DataT, DataProviderT extends DataProvider<DataT>, LayerT extends Layer, BuilderT extends AbstractDataLayerBuilder<RendererT, DataT, DataProviderT, LayerT, BuilderT>> extends AbstractLayerBuilder<RendererT, LayerT, BuilderT> {

    private DataProviderT dataProvider;
    /**
     * Empty until setProduct or setProducts is called; validateReadyForBuild rejects an empty
     * list.
     */
    private Collection<ProductIdentifier> products = Collections.emptyList();
    private RequestTimesFilterer requestTimesFilterer = IdentityRequestTimesFilterer.getInstance();
    @Nullable
    private Long validBackwards;
    @Nullable
    private Long validForwards;
    @Nullable
    private ProductInfoRefresher productInfoRefresher;
    @Nullable
    private LayerProductSupport layerProductSupport;
    private LatLngBounds layerBounds = LatLngBounds.WORLD;
    private boolean tiled = true;
    private boolean placeholdersEnabled;
    private int dataLevelOfDetailOffset;
    @Nullable
    private Integer animatingDataLevelOfDetailOffset;
    private boolean animating = true;
    private boolean overScan = true;
    private boolean offline;
    private boolean pickClosestTime;
    @Nullable
    private LayerTimeManager timeManager;
    @Nullable
    private Long refreshRate;

    protected AbstractDataLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @CheckForNull
    public DataProviderT getDataProvider() {
        return dataProvider;
    }

    public BuilderT setDataProvider(final DataProviderT dataProvider) {
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        return getThis();
    }

    /**
     * Unmodifiable view of products set for this builder.
     *
     * @return the {@link Collection} of {@link ProductIdentifier}
     */
    public Collection<ProductIdentifier> getProducts() {
        return products;
    }

    /**
     * Returns the first of the {@link ProductIdentifier}s assigned, or {@code null} if the products
     * are empty.
     *
     * @return the first element or {@code null} if no products have been assigned
     */
    @CheckForNull
    public ProductIdentifier getProduct() {
        // The first product is the primary one; it alone gets the configured filterer and provides
        // the generated id.
        Iterator<ProductIdentifier> iterator = getProducts().iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * Sets the {@link ProductIdentifier}, overriding any previous call to {@link #setProduct} or
     * {@link #setProducts}.
     *
     * @param product the {@link ProductIdentifier} (not null)
     * @return the builder
     */
    public BuilderT setProduct(final ProductIdentifier product) {
        Preconditions.checkNotNull(product, "product cannot be null");
        products = Collections.singletonList(product);
        return getThis();
    }

    /**
     * Sets the {@link ProductIdentifier}s, overriding any previous call to {@link #setProduct} or {@link #setProducts}.
     * <p/>
     *
     * @param products any list of {@link ProductIdentifier} (not empty)
     * @return the builder
     */
    protected BuilderT setProducts(final Collection<ProductIdentifier> products) {
        // Copied, so later changes to the caller's collection do not reach the builder. A null
        // collection throws from the ArrayList constructor.
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        Preconditions.checkArgument(!this.products.isEmpty(), "Requires at least one product");
        return getThis();
    }

    @CheckForNull
    public Long getRefreshRate() {
        return refreshRate;
    }

    /**
     * Sets the refresh rate in milliseconds between data retrievals.
     *
     * @param refreshRate the refresh rate.
     * @return the builder.
     */
    public BuilderT setRefreshRate(@Nullable final Long refreshRate) {
        this.refreshRate = refreshRate;
        return getThis();
    }

    @CheckForNull
    public Long getValidBackwards() {
        return validBackwards;
    }

    /**
     * Sets the duration valid backward for each request made.
     *
     * @param validBackwards milliseconds valid backwards (previous in time)
     * @return the builder
     */
    public BuilderT setValidBackwards(@Nullable final Long validBackwards) {
        this.validBackwards = validBackwards;
        return getThis();
    }

    @CheckForNull
    public Long getValidForwards() {
        return validForwards;
    }

    /**
     * Sets the duration valid forwards for each request made.
     *
     * @param validForwards milliseconds valid forwards (future in time)
     * @return the builder
     */
    public BuilderT setValidForwards(@Nullable final Long validForwards) {
        this.validForwards = validForwards;
        return getThis();
    }

    public boolean isPickClosestTime() {
        return pickClosestTime;
    }

    /**
     * Sets whether this layer should load the single product file closest to the requested time.
     *
     * @param pickClosestTime whether to pick the single file closes to the requested time
     * @return the builder
     */
    public BuilderT setPickClosestTime(final boolean pickClosestTime) {
        this.pickClosestTime = pickClosestTime;
        return getThis();
    }

    public RequestTimesFilterer getRequestTimesFilterer() {
        return requestTimesFilterer;
    }

    /**
     * Sets the {@link RequestTimesFilterer} to be used to filter the times of the primary product.
     * <p/>
     * Defaults to {@link IdentityRequestTimesFilterer#getInstance()}.
     *
     * @param requestTimesFilterer the {@link RequestTimesFilterer} (not null)
     * @return the builder
     */
    public BuilderT setRequestTimesFilterer(final RequestTimesFilterer requestTimesFilterer) {
        this.requestTimesFilterer = Preconditions.checkNotNull(requestTimesFilterer, "requestTimesFilterer cannot be null");
        return getThis();
    }

    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    /**
     * Sets the layer bounds.
     * <p/>
     * Defaults to the {@link LatLngBounds#WORLD}.
     *
     * @param layerBounds the layer bounds
     * @return the builder
     */
    public BuilderT setLayerBounds(LatLngBounds layerBounds) {
        this.layerBounds = layerBounds;
        return getThis();
    }

    public boolean isTiled() {
        return tiled;
    }

    /**
     * Sets whether this layer will be tiled.
     * <p/>
     * Defaults to true.
     *
     * @param tiled whether this layer will be tiled
     * @return the builder
     */
    public BuilderT setTiled(final boolean tiled) {
        this.tiled = tiled;
        return getThis();
    }

    public boolean isPlaceholdersEnabled() {
        return placeholdersEnabled;

    }

    /**
     * Sets whether placeholder tiles are allowed.
     *
     * @param placeholdersEnabled whether placeholders should be enabled
     * @return the builder
     */
    public BuilderT setPlaceholdersEnabled(final boolean placeholdersEnabled) {
        this.placeholdersEnabled = placeholdersEnabled;
        return getThis();
    }

    public int getDataLevelOfDetailOffset() {
        return dataLevelOfDetailOffset;

    }

    /**
     * Sets the data level of detail offset for this layer.
     * <p/>
     * Defaults to 0, or no offset.
     *
     * @param dataLodOffset the data level of detail offset
     * @return the builder
     */
    public BuilderT setDataLevelOfDetailOffset(final int dataLodOffset) {
        this.dataLevelOfDetailOffset = dataLodOffset;
        return getThis();
    }

    public int getAnimatingDataLevelOfDetailOffset() {
        // Falls back when unset. For example, offset 2 with no animating offset gives 2, while an
        // animating offset of 0 gives 0 even when the offset is 2.
        return animatingDataLevelOfDetailOffset == null ? getDataLevelOfDetailOffset() : animatingDataLevelOfDetailOffset;
    }

    /**
     * Sets the data level of detail offset for this layer for animated camera moves.
     * <p/>
     * Defaults to {@link #getDataLevelOfDetailOffset()} if not set.
     *
     * @param dataLodOffset the (animating) data level of detail offset
     * @return the builder
     */
    public BuilderT setAnimatingDataLevelOfDetailOffset(final int dataLodOffset) {
        // Once set, there is no way back to following getDataLevelOfDetailOffset().
        this.animatingDataLevelOfDetailOffset = dataLodOffset;
        return getThis();
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Set whether this layer is animating over time or not.
     * <p/>
     * Defaults to true.
     *
     * @param animating whether this layer should animate
     * @return the builder
     */
    public BuilderT setAnimating(final boolean animating) {
        this.animating = animating;
        return getThis();
    }

    public boolean isOverScan() {
        return overScan;
    }

    /**
     * Sets whether to use over-scanning when requesting tiles.
     * <p/>
     * Defaults to true.
     *
     * @param overScan whether to use over-scanning
     * @return the builder
     */
    public BuilderT setOverScan(final boolean overScan) {
        this.overScan = overScan;
        return getThis();
    }

    public boolean isOffline() {
        return offline;
    }

    public BuilderT setOffline(boolean offline) {
        this.offline = offline;
        return getThis();
    }

    @CheckForNull
    public ProductInfoRefresher getProductInfoRefresher() {
        return productInfoRefresher;
    }

    /**
     * Sets the {@link ProductInfoRefresher} to be used.
     * <p/>
     * If null, it'll be created using the settings defined on this {@link AbstractDataLayerBuilder} and the
     * {@link DataProviderT} returned by {@link #getDataProvider()}.
     * <p/>
     * Defaults to null.
     *
     * @param productInfoRefresher a {@link ProductInfoRefresher} or null.
     * @return the builder.
     */
    public BuilderT setProductInfoRefresher(final ProductInfoRefresher productInfoRefresher) {
        this.productInfoRefresher = productInfoRefresher;
        return getThis();
    }

    @CheckForNull
    public LayerProductSupport getLayerProductSupport() {
        return layerProductSupport;
    }

    /**
     * Sets the {@link LayerProductSupport}.
     * <p/>
     * If null, it'll be created using the settings defined on this {@link AbstractDataLayerBuilder}.
     * <p/>
     * Defaults to null.
     *
     * @param layerProductSupport a {@link LayerProductSupport} or null.
     * @return the builder
     */
    public BuilderT setLayerProductSupport(final LayerProductSupport layerProductSupport) {
        this.layerProductSupport = layerProductSupport;
        return getThis();
    }

    @CheckForNull
    public LayerTimeManager getTimeManager() {
        return timeManager;
    }

    /**
     * Sets the {@link LayerTimeManager}; if null, one is created on build.
     *
     * @param timeManager a {@link LayerTimeManager} or null
     * @return the builder
     */
    public BuilderT setTimeManager(@Nullable final LayerTimeManager timeManager) {
        this.timeManager = timeManager;
        return getThis();
    }


    @Override
    protected void validateReadyForBuild() {
        super.validateReadyForBuild();
        Preconditions.checkState(dataProvider != null, "cannot build layer without setting a DataProvider");
        Preconditions.checkState(!products.isEmpty(), "cannot build layer without products");
    }

    @Override
    protected void preBuild() {
        // The fields set here persist, so a second build() on the same builder reuses the same
        // refresher, product support and time manager. A refresher, support or manager supplied by
        // the caller is used as is, and the settings below do not apply to it.
        if (productInfoRefresher == null) {
            // build() calls validateReadyForBuild() first, so dataProvider is non-null here.
            // refreshRate is passed through, even when null.
            productInfoRefresher = new ProductInfoRefresher(new AdjustableTimer(refreshRate),
                    getProductInfoSingle(dataProvider)
            );
        }
        // Must run before the time manager is created, since both managers take
        // layerProductSupport. It must also run before super.preBuild(), whose createId() reads
        // it.
        if (layerProductSupport == null) {
            createLayerProductSupport();
        }
        if (timeManager == null) {
            final EventBus eventBus = pangeaConfig.getEventBus();
            // The isAnimating() flag alone decides which manager is used.
            if (animating) {
                timeManager = new AnimatingTimeManager(layerProductSupport,
                    new SlidableRange(eventBus),
                    eventBus
                );
            } else {
                timeManager = new NonAnimatingTimeManager(layerProductSupport, new TimeProvider());
            }
        }
        // Last, because the id may be generated from the primary product name, which needs
        // layerProductSupport.
        super.preBuild();
    }

    /**
     * A hook for subclasses. It reads products when called, so it reflects the final product list.
     */
    protected Single<Map<ProductIdentifier, ProductInfo>> getProductInfoSingle(DataProvider<?> dataProvider) {
        return dataProvider.refreshProductInfo(products);
    }

    @Override
    protected String createId() {
        // Only reached through preBuild() when no id was set, so an explicit setId() always takes
        // precedence.
        Preconditions.checkNotNull(layerProductSupport, "layerProductSupport cannot be null");
        return createId(layerProductSupport.getPrimaryProductName());
    }

    protected abstract String createId(final String name);

    private void createLayerProductSupport() {
        final RequestGenerator fallbackGenerator = createRequestGenerator();
        // All groups share this one generator instance.
        final List<ProductTypeGroup> groups = new ArrayList<>(products.size());
        // only the primary (first) product uses the configured filterer
        for (ProductIdentifier productIdentifier : products) {
            // groups.isEmpty() is true only on the first pass. For products [A, B], A gets
            // requestTimesFilterer and B gets the identity filterer.
            groups.add(createProductTypeGroup(productIdentifier, fallbackGenerator, groups.isEmpty() ? requestTimesFilterer : IdentityRequestTimesFilterer.getInstance()));
        }
        layerProductSupport = new LayerProductSupport(groups);
    }

    protected RequestGenerator createRequestGenerator() {
        // pickClosestTime requests only the nearest time. Otherwise an earlier time is tried
        // first, then a later one.
        return pickClosestTime ? new NearestTimeRequestGenerator() :
                new FallbackRequestGenerator(Arrays.asList(new EarlierTimeRequestGenerator(), new LaterTimeRequestGenerator()));
    }

    private ProductTypeGroup createProductTypeGroup(final ProductIdentifier productIdentifier,
                                                    final RequestGenerator fallbackGenerator,
                                                    final RequestTimesFilterer timesFilterer) {
        // validBackwards and validForwards may be null and are passed through unchanged.
        final ProductSettings settings = new ProductSettings(productIdentifier,
                timesFilterer,
                validBackwards,
                validForwards);
        return new ProductTypeGroup(settings, fallbackGenerator);
    }
}
