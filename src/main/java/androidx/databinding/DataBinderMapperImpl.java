package androidx.databinding;

/** Entry point DataBindingUtil instantiates (normally generated in the app module). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // DataBindingUtil looks up every generated binding through the mappers added here.
        addMapper(new pion.tech.numberlocator.DataBinderMapperImpl());
    }
}
