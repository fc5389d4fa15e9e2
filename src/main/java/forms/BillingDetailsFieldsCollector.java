package forms;

import fr.t_2;
import fr.y_2;

import java.util.ArrayList;
import java.util.List;

import jo.o0_2;
import jo.r0_2;
import jo.s2_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
	c = "com.stripe.android.paymentsheet.forms.PlaceholderHelper$connectBillingDetailsFields$4",
	f = "PlaceholderHelper.kt",
	l = {},
	m = "invokeSuspend")
public final class BillingDetailsFieldsCollector extends SuspendLambda implements Function2
{
	@Override
	public final Continuation<Unit> create(Object object, Continuation<?> continuation)
	{
		// The arity 2 matches Function2; the list is stored for invokeSuspend.
		BillingDetailsFieldsCollector collector = new BillingDetailsFieldsCollector(2, continuation);
		
		collector.fields = object;
		return (Continuation<Unit>) (Continuation) collector;
	}
	
	@Override
	public final Object invoke(Object object, Object continuation)
	{
		// Each call builds a fresh instance and runs it at once.
		return ((BillingDetailsFieldsCollector) (Object) create(((List) object), ((Continuation) continuation)))
			.invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		// Rethrows if a failure result was passed in.
		ResultKt.throwOnFailure(result);
		
		// The stored argument must be a List, or this cast fails.
		Iterable fields = (Iterable) (List) this.fields;
		
		ArrayList sections = new ArrayList();
		for(Object element : fields)
		{
			if(element instanceof s2_2)
				sections.add(element);
		}
		
		ArrayList sectionElements = new ArrayList();
		for(s2_2 section : (ArrayList<s2_2>) sections)
			t_2.H((Iterable) section.b, sectionElements);
		
		ArrayList matches = new ArrayList();
		for(Object element : sectionElements)
		{
			if(element instanceof o0_2)
				matches.add(element);
		}
		
		o0_2 field = (o0_2) y_2.V(matches);
		
		// Fall back to the field held by a jo.h_2 element
		if(field == null)
		{
			ArrayList fallbackSections = new ArrayList();
			for(Object element : fields)
			{
				if(element instanceof s2_2)
					fallbackSections.add(element);
			}
			
			ArrayList fallbackElements = new ArrayList();
			for(s2_2 section : (ArrayList<s2_2>) fallbackSections)
				t_2.H((Iterable) section.b, fallbackElements);
			
			ArrayList containers = new ArrayList();
			for(Object element : fallbackElements)
			{
				if(element instanceof jo.h_2)
					containers.add(element);
			}
			
			jo.h_2 container = (jo.h_2) y_2.V(containers);
			// A container whose g is null leaves field null and so leads to the default.
			field = (container != null) ? (container.g) : null;
		}
		
		Object flow;
		// A missing field, controller or g all lead to gs.f_2.a.
		if(field != null)
		{
			r0_2 controller = field.c;
			if(controller != null)
			{
				flow = controller.g;
				if(flow != null)
					return flow;
			}
		}
		
		flow = gs.f_2.a;
		return flow;
	}
	
	public Object fields;
	
	public BillingDetailsFieldsCollector(int i, Continuation continuation)
	{
		super(i, continuation);
	}
	
	// Always fails; instances are made through the other constructor
	public BillingDetailsFieldsCollector()
	{
		super(0);
		throw null;
	}
}
