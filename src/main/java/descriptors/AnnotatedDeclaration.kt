/*
 * Marker interface that adds nothing beyond Annotations and its annotation lookup.
 */
package descriptors

interface AnnotatedDeclaration : Annotations
