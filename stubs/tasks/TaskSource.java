// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the Play services task source of kind 12's constructor.
package tasks;

public class TaskSource {
}
