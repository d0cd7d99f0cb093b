/*
 * Declares the mod with the id hpslib and holds its shared logger.
 */
package org.hp.hpslib;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("hpslib")
public final class Hpslib {
    public static final Logger LOGGER = LoggerFactory.getLogger("hpslib");
}
