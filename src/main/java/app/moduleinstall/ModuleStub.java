/*
 * Concrete, empty subclass that inherits BaseModuleStub's null-descriptor constructor.
 */
package app.moduleinstall;

public final class ModuleStub extends BaseModuleStub
{
}
