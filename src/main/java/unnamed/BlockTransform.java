/*
 * Declares a package-private interface with one method taking an input and an output byte array.
 */
package unnamed;

interface BlockTransform
{
    public void mixState(byte[] input, byte[] output);
}
