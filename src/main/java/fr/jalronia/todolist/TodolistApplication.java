/*
 * Launches Spring Boot, whose component scan from this package finds the controller, service and
 * repository.
 */
package fr.jalronia.todolist;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TodolistApplication {

	public static void main(final String[] args) {
		SpringApplication.run(TodolistApplication.class, args);
	}

}
