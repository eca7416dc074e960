package o;

/**
 * A printer that can tell how many characters it will print at most.
 */
interface LengthEstimatingPrinter
{
    int estimatePrintedLength();
}
