/*
 * Abstract stub base that hands BaseStub a null descriptor.
 */
package app.moduleinstall;

import ipc.BaseStub;

public abstract class BaseModuleStub extends BaseStub
{
    protected BaseModuleStub()
    {
        super(null);
    }
}
