// Stand-in for the net.sf.gamine engine: the common type of the contact shapes.
package net.sf.gamine.physics.contact;

public abstract class ContactObject {
}
