package P2;

/** Stand-in for protobuf's ExtensionRegistryLite; no extension is registered in it. */
public final class j1_2 {
}
