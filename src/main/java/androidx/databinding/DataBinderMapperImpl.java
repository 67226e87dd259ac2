package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by name. It merges the module's mapper,
 * com.health.yanhenew.DataBinderMapperImpl, which in turn pulls in the databinding-adapters mapper
 * through collectDependencies.
 * <p>
 * The module's mapper is added by its package name: MergedDataBinderMapper appends
 * ".DataBinderMapperImpl" and loads that class on the first lookup the mappers added so far cannot
 * answer. That way this class compiles without the binding classes. Generated code adds the mapper
 * as an instance; the two behave the same at run time.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.health.yanhenew");
  }
}
