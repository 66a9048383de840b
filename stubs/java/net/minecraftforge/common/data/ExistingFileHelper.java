// Stand-in for Forge's ExistingFileHelper (not the real class): handed to providers; nothing here checks files.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
