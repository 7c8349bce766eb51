// Stand-in for the data binding compiler's output (not run here): the mapper of module nl.pellatix.edition.feature.app.info, which the
// committed mappers of the modules that depend on it name. That module has no data binding layouts in this tree,
// so it maps none and has no dependencies of its own.
package nl.pellatix.edition.feature.app.info;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
