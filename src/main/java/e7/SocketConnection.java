package e7;

import P6.Connectable;

import descriptors.Descriptor;

public interface SocketConnection extends Connectable {

    Descriptor connection();
}
