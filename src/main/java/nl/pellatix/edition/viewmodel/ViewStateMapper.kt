package nl.pellatix.edition.viewmodel

/**
 * Maps a domain object to a view object to be used in views
 */
interface ViewStateMapper<DomainObject, ViewObject> {

}
