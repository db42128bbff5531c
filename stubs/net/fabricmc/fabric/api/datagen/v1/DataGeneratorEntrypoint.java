// Stand-in for Fabric API's DataGeneratorEntrypoint (a plain stand-in of Fabric API, not Fabric API).
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
