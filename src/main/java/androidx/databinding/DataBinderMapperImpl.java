package androidx.databinding;

/**
 * The aggregate mapper DataBindingUtil loads by name: the app's bindings and the adapters
 * library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dradevia.audioext.DataBinderMapperImpl());
    }
}
