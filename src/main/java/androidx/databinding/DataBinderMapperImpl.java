package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads by this name: it merges the app's mapper, which in turn
 * names the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velbelix.spectrumnews.DataBinderMapperImpl());
  }
}
