// Stand-in for the Lx earbuds SDK's request base class (the simulated earbuds act on each kind in LxDeviceRepository).
package unnamed;

public abstract class Request {
}
